/*
 * Turns Chinese text into lowercase pinyin initials through pinyin4j, expanding characters with
 * several readings into every combination.
 */
package com.dalranix.tools;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// 汉字转拼音
public class Pingyin4jUtil {

    /**
     * 拼音首字母简拼。多音字给出每种读法的组合，以","分隔(如"重庆"得 zq 和 cq 两项)；非汉字原样保留。
     */
    public static String getPinyinJianPin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        List<String> ret = new ArrayList<>();
        // Starting from one empty prefix lets the first character extend it; an empty src
        // therefore returns an empty string.
        ret.add("");
        for (char c : src.toCharArray()) {
            // A LinkedHashSet drops readings that share an initial and keeps the order pinyin4j
            // gave them.
            Set<String> heads = new LinkedHashSet<>();
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null) {
                    for (String s : pinyins) {
                        heads.add(s.substring(0, 1));
                    }
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters pinyin4j cannot convert, such as digits or Latin letters, stay as
            // themselves.
            if (heads.isEmpty()) {
                heads.add(String.valueOf(c));
            }
            // Each prefix is crossed with each initial, so the count multiplies: two characters
            // with two initials each give four entries.
            List<String> next = new ArrayList<>();
            for (String s : ret) {
                for (String h : heads) {
                    next.add(s + h);
                }
            }
            ret = next;
        }
        return TextUtils.join(",", ret);
    }
}
