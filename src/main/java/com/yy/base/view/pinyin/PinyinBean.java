package com.yy.base.view.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.Serializable;
import java.util.Locale;

/**
 * A named item listed by the first letter of its name's pinyin (Chinese characters spelled in
 * pinyin, other letters as they are).
 */
public abstract class PinyinBean implements Serializable {

    public abstract String getName();

    /** The name in upper-case pinyin. */
    public String getPinyin() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        String name = getName() == null ? "" : getName();
        for (char c : name.toCharArray()) {
            try {
                String[] spelled = PinyinHelper.toHanyuPinyinStringArray(c, format);
                sb.append(spelled != null && spelled.length > 0 ? spelled[0] : String.valueOf(c).toUpperCase(Locale.ROOT));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** "A" to "Z", or "#" for a name that starts with no letter. */
    public String getLetter() {
        String pinyin = getPinyin();
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
