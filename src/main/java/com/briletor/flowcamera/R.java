package com.briletor.flowcamera;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int camera_switch_visible = 2130968810;
        public static final int cl_capture_inside_color = 2130968882;
        public static final int cl_capture_inside_press_color = 2130968883;
        public static final int cl_capture_inside_radius = 2130968884;
        public static final int cl_capture_normal_text = 2130968885;
        public static final int cl_capture_normal_textcolor = 2130968886;
        public static final int cl_capture_normal_textsize = 2130968887;
        public static final int cl_capture_outside_color = 2130968888;
        public static final int cl_capture_outside_press_color = 2130968889;
        public static final int cl_capture_outside_radius = 2130968890;
        public static final int cl_capture_outside_scale_when_press = 2130968891;
        public static final int cl_capture_outside_stroke = 2130968892;
        public static final int cl_capture_outside_strokewidth = 2130968893;
        public static final int cl_capture_pressed_text = 2130968894;
        public static final int cl_capture_pressed_textcolor = 2130968895;
        public static final int cl_capture_pressed_textsize = 2130968896;
        public static final int cl_capture_progress_color = 2130968897;
        public static final int cl_custom_left_icon = 2130968898;
        public static final int cl_custom_right_icon = 2130968899;
        public static final int cl_need_return_button = 2130968900;
        public static final int duration_max = 2130969100;
        public static final int flash_visible = 2130969165;
        public static final int iconLeft = 2130969263;
        public static final int iconMargin = 2130969264;
        public static final int iconRight = 2130969266;
        public static final int iconSize = 2130969267;
        public static final int iconSrc = 2130969268;
        public static final int thumbZoomable = 2130970034;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_camera = 2131231028;
        public static final int ic_flash_auto = 2131231033;
        public static final int ic_flash_off = 2131231034;
        public static final int ic_flash_on = 2131231035;
        public static final int ic_photo = 2131231048;

        private drawable() {
        }
    }

    public static final class id {
        public static final int capture_layout = 2131362016;
        public static final int fouce_view = 2131362270;
        public static final int image_flash = 2131362321;
        public static final int image_photo = 2131362322;
        public static final int image_switch = 2131362323;
        public static final int mVideo = 2131362401;
        public static final int video_preview = 2131362885;

        private id() {
        }
    }

    public static final class layout {
        public static final int camera_view = 2131558498;
        public static final int custom_camera_view = 2131558503;
        public static final int flow_camera_view = 2131558555;
        public static final int flow_camera_view2 = 2131558556;
        public static final int flow_camera_view3 = 2131558557;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886266;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CaptureLayout_cl_capture_inside_color = 0;
        public static final int CaptureLayout_cl_capture_inside_press_color = 1;
        public static final int CaptureLayout_cl_capture_inside_radius = 2;
        public static final int CaptureLayout_cl_capture_normal_text = 3;
        public static final int CaptureLayout_cl_capture_normal_textcolor = 4;
        public static final int CaptureLayout_cl_capture_normal_textsize = 5;
        public static final int CaptureLayout_cl_capture_outside_color = 6;
        public static final int CaptureLayout_cl_capture_outside_press_color = 7;
        public static final int CaptureLayout_cl_capture_outside_radius = 8;
        public static final int CaptureLayout_cl_capture_outside_scale_when_press = 9;
        public static final int CaptureLayout_cl_capture_outside_stroke = 10;
        public static final int CaptureLayout_cl_capture_outside_strokewidth = 11;
        public static final int CaptureLayout_cl_capture_pressed_text = 12;
        public static final int CaptureLayout_cl_capture_pressed_textcolor = 13;
        public static final int CaptureLayout_cl_capture_pressed_textsize = 14;
        public static final int CaptureLayout_cl_capture_progress_color = 15;
        public static final int CaptureLayout_cl_custom_left_icon = 16;
        public static final int CaptureLayout_cl_custom_right_icon = 17;
        public static final int CaptureLayout_cl_need_return_button = 18;
        public static final int[] CaptureLayout = {2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900};
        public static final int CustomCameraView_duration_max = 0;
        public static final int CustomCameraView_iconLeft = 1;
        public static final int CustomCameraView_iconMargin = 2;
        public static final int CustomCameraView_iconRight = 3;
        public static final int CustomCameraView_iconSize = 4;
        public static final int CustomCameraView_iconSrc = 5;
        public static final int[] CustomCameraView = {2130969100, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268};
        public static final int FlowCameraView_camera_switch_visible = 0;
        public static final int FlowCameraView_duration_max = 1;
        public static final int FlowCameraView_flash_visible = 2;
        public static final int FlowCameraView_iconLeft = 3;
        public static final int FlowCameraView_iconMargin = 4;
        public static final int FlowCameraView_iconRight = 5;
        public static final int FlowCameraView_iconSize = 6;
        public static final int FlowCameraView_iconSrc = 7;
        public static final int FlowCameraView_thumbZoomable = 8;
        public static final int[] FlowCameraView = {2130968810, 2130969100, 2130969165, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268, 2130970034};
        public static final int JCameraView_duration_max = 0;
        public static final int JCameraView_iconLeft = 1;
        public static final int JCameraView_iconMargin = 2;
        public static final int JCameraView_iconRight = 3;
        public static final int JCameraView_iconSize = 4;
        public static final int JCameraView_iconSrc = 5;
        public static final int[] JCameraView = {2130969100, 2130969263, 2130969264, 2130969266, 2130969267, 2130969268};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132082693;

        private xml() {
        }
    }
}
