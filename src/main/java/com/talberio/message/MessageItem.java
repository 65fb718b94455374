/*
 * Holds one message as parsed from the server list, with getters and setters for every field.
 */
package com.talberio.message;

import java.io.Serializable;

public class MessageItem implements Serializable{
    private String fromUid;
    private String toUid;
    private String content;
    /**
     * Colon-separated fields; MessageAdapter uses the first or second as the row title and the
     * last as an avatar path.
     */
    private String parameter;
    /**
     * The value "invitePlan" selects the invite row layout; null makes
     * MessageAdapter.getItemViewType throw.
     */
    private String templet;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Sent back to the server as msg_code when a message is read or deleted.
     */
    private String code;
    private String operation;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    /**
     * 0 means unread, and the row content is then drawn bold; other values count as read.
     */
    private int readed;
    //时间
    private long time;

    public String getFromUid() {
        return fromUid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getContent() {
        return content;
    }
    /**
     * The parameter order differs from the field declaration order; MessageParser passes ctime as
     * time, which MessageAdapter formats as a millisecond Date.
     */
    public MessageItem(String fromUid, String toUid, String content, String parameter, String templet, long time, int readed, String code, String operation) {
        super();
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.content = content;
        this.parameter = parameter;
        this.templet = templet;
        this.time = time;
        this.readed = readed;
        this.code = code;
        this.operation = operation;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getTemplet() {
        return templet;
    }

    public void setTemplet(String templet) {
        this.templet = templet;
    }

}
