package com.example.eclatdephoto;

public final class R {
  private R() {}

  public static final class color {
    public static int accent = 0x7f050019;

    public static int black = 0x7f050022;

    public static int captured = 0x7f05002d;

    public static int guide_light = 0x7f050060;

    public static int kchart_bg = 0x7f050063;

    public static int kchart_blue = 0x7f050064;

    public static int pending = 0x7f0503af;

    public static int text_dark = 0x7f0503c4;

    public static int text_secondary = 0x7f0503c5;

    public static int white = 0x7f0503c8;

    private color() {}
  }

  public static final class drawable {
    public static int bg_scrim_bottom = 0x7f07007a;

    public static int bg_scrim_top = 0x7f07007b;

    public static int bg_shutter = 0x7f07007c;

    public static int ic_launcher_background = 0x7f070096;

    public static int ic_launcher_foreground = 0x7f070097;

    public static int ic_launcher_monochrome = 0x7f070098;

    private drawable() {}
  }

  public static final class id {
    public static int angleTitle = 0x7f08004e;

    public static int bottomPanel = 0x7f080066;

    public static int cancelButton = 0x7f08006e;

    public static int currentLabel = 0x7f080090;

    public static int dial = 0x7f0800a1;

    public static int errorMessage = 0x7f0800c2;

    public static int errorView = 0x7f0800c3;

    public static int externalRadio = 0x7f0800c8;

    public static int externalSection = 0x7f0800c9;

    public static int externalUrlInput = 0x7f0800ca;

    public static int externalUrlLayout = 0x7f0800cb;

    public static int flash = 0x7f0800da;

    public static int guide = 0x7f0800e9;

    public static int instruction = 0x7f0800ff;

    public static int internalRadio = 0x7f080100;

    public static int main = 0x7f080112;

    public static int preview = 0x7f080190;

    public static int progress = 0x7f080191;

    public static int refresh = 0x7f080198;

    public static int resetButton = 0x7f08019a;

    public static int retryButton = 0x7f08019c;

    public static int root = 0x7f0801a2;

    public static int saveButton = 0x7f0801a5;

    public static int serverGroup = 0x7f0801bd;

    public static int settingsButton = 0x7f0801be;

    public static int shutter = 0x7f0801c5;

    public static int stepLabel = 0x7f0801e2;

    public static int topPanel = 0x7f08020e;

    public static int unlockButton = 0x7f08021f;

    public static int web = 0x7f08022e;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0b001c;

    public static int activity_settings = 0x7f0b001d;

    public static int activity_web = 0x7f0b001e;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static int angle_front = 0x7f0f001c;

    public static int angle_front_short = 0x7f0f001d;

    public static int angle_left_45 = 0x7f0f001e;

    public static int angle_left_45_short = 0x7f0f001f;

    public static int angle_left_90 = 0x7f0f0020;

    public static int angle_left_90_short = 0x7f0f0021;

    public static int angle_right_45 = 0x7f0f0022;

    public static int angle_right_45_short = 0x7f0f0023;

    public static int angle_right_90 = 0x7f0f0024;

    public static int angle_right_90_short = 0x7f0f0025;

    public static int app_name = 0x7f0f0026;

    public static int camera_unavailable = 0x7f0f003a;

    public static int cancel = 0x7f0f003b;

    public static int confirm = 0x7f0f0040;

    public static int current_external = 0x7f0f0041;

    public static int current_external_hidden = 0x7f0f0042;

    public static int current_internal = 0x7f0f0043;

    public static int error_external = 0x7f0f0045;

    public static int error_internal = 0x7f0f0047;

    public static int error_title = 0x7f0f0048;

    public static int external_url_hint = 0x7f0f004a;

    public static int external_url_invalid = 0x7f0f004b;

    public static int guide_front = 0x7f0f004e;

    public static int guide_left_45 = 0x7f0f004f;

    public static int guide_left_90 = 0x7f0f0050;

    public static int guide_right_45 = 0x7f0f0051;

    public static int guide_right_90 = 0x7f0f0052;

    public static int open_settings = 0x7f0f00ce;

    public static int password_hint = 0x7f0f00cf;

    public static int password_wrong = 0x7f0f00d1;

    public static int permission_needed = 0x7f0f00d6;

    public static int reset_default = 0x7f0f00d7;

    public static int retry = 0x7f0f00d8;

    public static int save = 0x7f0f00d9;

    public static int save_failed = 0x7f0f00da;

    public static int server_external = 0x7f0f00df;

    public static int server_internal = 0x7f0f00e0;

    public static int server_internal_with_url = 0x7f0f00e1;

    public static int settings_title = 0x7f0f00e2;

    public static int shutter = 0x7f0f00e3;

    public static int step_format = 0x7f0f00e7;

    public static int step_with_chart = 0x7f0f00e8;

    public static int unlock_external = 0x7f0f00e9;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_EclatdePhoto = 0x7f100058;

    public static int Theme_EclatdePhoto = 0x7f1002ae;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    public static int network_security_config = 0x7f120007;

    private xml() {}
  }
}
