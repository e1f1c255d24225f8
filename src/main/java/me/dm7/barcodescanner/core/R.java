package me.dm7.barcodescanner.core;

public final class R {

    public static final class color {
        public static final int viewfinder_border = 2131100024;
        public static final int viewfinder_laser = 2131100025;
        public static final int viewfinder_mask = 2131100026;

        private color() {
        }
    }

    public static final class id {
        public static final int camera_preview = 2131296474;
        public static final int view_finder_view = 2131297942;

        private id() {
        }
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361811;
        public static final int viewfinder_border_width = 2131361812;

        private integer() {
        }
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 2131493124;

        private layout() {
        }
    }

    private R() {
    }
}
