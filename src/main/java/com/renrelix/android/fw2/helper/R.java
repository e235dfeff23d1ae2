package com.renrelix.android.fw2.helper;

public final class R {
	public static final class drawable {
		public static final int global_loading_error = 0x7f020078;
		public static final int global_loading_more = 0x7f020079;
		public static final int global_loading_progress = 0x7f02007a;
	}

	public static final class id {
		public static final int lin_global_error = 0x7f0a009a;
		public static final int lin_global_loading = 0x7f0a0099;
		public static final int txv_global_error = 0x7f0a009b;
	}

	public static final class layout {
		public static final int global_loading = 0x7f030038;
	}

	public static final class string {
		public static final int renrelix_ch = 0x7f070026;
		public static final int renrelix_pid = 0x7f070025;
	}

	public static final class style {
		public static final int FW2_Custom_Dialog = 0x7f090005;
	}
}
