/*
 * Turns each char of the text into its first toneless, lowercase pinyin reading (ü written as v),
 * or into the lowercased char itself when pinyin4j gives no reading, and joins the results with no
 * separator.
 */
package com.talberio.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用pinyin4j）。
 */
public class PinyinUtils {

	/**
	 * 转成不带声调的小写拼音，字与字之间不加分隔，多音字取第一个读音，非汉字原样保留（转小写）。
	 * 如 "张三Ab" 得 "zhangsanab"
	 */
	public static String toPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		// Works char by char, so a character outside the Basic Multilingual Plane arrives as two
		// surrogate chars and each gets the fallback; a null text throws here, and an empty one
		// gives "".
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// On a bad format combination pinyins stays null, so the char falls through to the
				// lowercase branch below instead of failing the whole call.
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				// Non-Han input keeps its place in the output: "A1" gives "a1".
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
}
