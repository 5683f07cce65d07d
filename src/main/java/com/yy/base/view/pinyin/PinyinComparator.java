/*
 * Sorts PinyinBean items by their getLetter bucket, with "#" after every letter, and by whole
 * upper-case pinyin inside a bucket: ANNA, then ZHAO, then 1ABC.
 */
package com.yy.base.view.pinyin;

import java.util.Comparator;

/**
 * Orders by first letter, "#" last, then by the whole pinyin.
 */
public class PinyinComparator implements Comparator<PinyinBean> {

    @Override
    public int compare(PinyinBean a, PinyinBean b) {
        String la = a.getLetter();
        String lb = b.getLetter();
        if (!la.equals(lb)) {
            if ("#".equals(la)) {
                return 1;
            }
            if ("#".equals(lb)) {
                return -1;
            }
            return la.compareTo(lb);
        }
        return a.getPinyin().compareTo(b.getPinyin());
    }
}
