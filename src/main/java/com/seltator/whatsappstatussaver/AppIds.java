package com.seltator.whatsappstatussaver;

public final class AppIds {
    public static final class id {
        public static final int appBottomNavigation = R.id.appBottomNavigation;
    }
}
