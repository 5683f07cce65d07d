package com.yy.base;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int base_black_30 = 2131099682;
        public static final int base_black_45 = 2131099683;
        public static final int base_black_50 = 2131099684;
        public static final int base_black_65 = 2131099685;
        public static final int base_black_80 = 2131099686;
        public static final int base_black_90 = 2131099687;
        public static final int base_black_95 = 2131099688;
        public static final int base_white_100 = 2131099689;
        public static final int base_white_30 = 2131099690;
        public static final int base_white_50 = 2131099691;
        public static final int base_white_65 = 2131099692;
        public static final int base_white_87 = 2131099693;
        public static final int base_white_95 = 2131099694;

        private color() {
        }
    }

    public static final class drawable {
        public static final int emotionstore_progresscancelbtn = 2131230903;
        public static final int search_bar_icon_normal = 2131230981;

        private drawable() {
        }
    }

    public static final class array {
        public static final int date = 2130903040;
        public static final int waveSideBarLetters = 2130903044;

        private array() {
        }
    }

    public static final class dimen {
        public static final int chooseTextSize = 2131165269;
        public static final int circleRadius = 2131165270;
        public static final int hintTextSize = 2131165587;
        public static final int padding = 2131165856;
        public static final int radius = 2131165863;
        public static final int textSize = 2131165875;

        private dimen() {
        }
    }

    public static final class attr {
        public static final int ErrorDefaultBackground = 2130968576;
        public static final int ErrorDefaultBackgroundAbove = 2130968577;
        public static final int ErrorDefaultIcon = 2130968578;
        public static final int ErrorTextColor = 2130968579;
        public static final int ErrorTextSize = 2130968580;
        public static final int backgroundColor = 2130968661;
        public static final int chooseTextColor = 2130968767;
        public static final int circleRadius = 2130968769;
        public static final int cursorImage = 2130968858;
        public static final int digits = 2130968886;
        public static final int drawableRight = 2130968900;
        public static final int enable = 2130968927;
        public static final int hintTextSize = 2130969026;
        public static final int inputBkgrd = 2130969051;
        public static final int inputHintColor = 2130969052;
        public static final int inputText = 2130969053;
        public static final int inputTextColor = 2130969054;
        public static final int inputTextSize = 2130969055;
        public static final int ispassword = 2130969059;
        public static final int lableBkgrd = 2130969091;
        public static final int lableText = 2130969092;
        public static final int lableTextColor = 2130969093;
        public static final int lableTextSize = 2130969094;
        public static final int mHint = 2130969192;
        public static final int mHintTextSize = 2130969193;
        public static final int radius = 2130969387;
        public static final int textColor = 2130969616;
        public static final int textMaxLength = 2130969623;
        public static final int textSize = 2130969624;
        public static final int xErrorDefaultBackground = 2130969728;
        public static final int xErrorDefaultBackgroundAbove = 2130969729;
        public static final int xErrorDefaultIcon = 2130969730;
        public static final int xErrorTextColor = 2130969731;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] InputComponent = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968858, 2130968886, 2130968900, 2130968927, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969059, 2130969091, 2130969092, 2130969093, 2130969094, 2130969192, 2130969193, 2130969623};
        public static final int InputComponent_ErrorDefaultBackground = 0;
        public static final int InputComponent_ErrorDefaultBackgroundAbove = 1;
        public static final int InputComponent_ErrorDefaultIcon = 2;
        public static final int InputComponent_ErrorTextColor = 3;
        public static final int InputComponent_ErrorTextSize = 4;
        public static final int InputComponent_cursorImage = 5;
        public static final int InputComponent_digits = 6;
        public static final int InputComponent_drawableRight = 7;
        public static final int InputComponent_enable = 8;
        public static final int InputComponent_inputBkgrd = 9;
        public static final int InputComponent_inputHintColor = 10;
        public static final int InputComponent_inputText = 11;
        public static final int InputComponent_inputTextColor = 12;
        public static final int InputComponent_inputTextSize = 13;
        public static final int InputComponent_ispassword = 14;
        public static final int InputComponent_lableBkgrd = 15;
        public static final int InputComponent_lableText = 16;
        public static final int InputComponent_lableTextColor = 17;
        public static final int InputComponent_lableTextSize = 18;
        public static final int InputComponent_mHint = 19;
        public static final int InputComponent_mHintTextSize = 20;
        public static final int InputComponent_textMaxLength = 21;
        public static final int[] XEditText = {2130969728, 2130969729, 2130969730, 2130969731};
        public static final int XEditText_xErrorDefaultBackground = 0;
        public static final int XEditText_xErrorDefaultBackgroundAbove = 1;
        public static final int XEditText_xErrorDefaultIcon = 2;
        public static final int XEditText_xErrorTextColor = 3;
        public static final int[] waveSideBar = {2130968661, 2130968767, 2130968769, 2130969026, 2130969387, 2130969616, 2130969624};
        public static final int waveSideBar_backgroundColor = 0;
        public static final int waveSideBar_chooseTextColor = 1;
        public static final int waveSideBar_circleRadius = 2;
        public static final int waveSideBar_hintTextSize = 3;
        public static final int waveSideBar_radius = 4;
        public static final int waveSideBar_textColor = 5;
        public static final int waveSideBar_textSize = 6;

        private styleable() {
        }
    }
}
