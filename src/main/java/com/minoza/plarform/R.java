package com.minoza.plarform;

public final class R {
	private R() {}
	public static final class drawable {
		private drawable() {}

		public static final int ic_noti = 2131165438;
		public static final int ic_noti_large = 2131165439;

	}

	public static final class string {
		private string() {}

		public static final int app_id = 2131689506;
		public static final int app_name = 2131689507;
		public static final int default_web_client_id = 2131689570;
		public static final int facebook_app_id = 2131689598;
		public static final int facebook_client_token = 2131689599;
		public static final int fb_login_protocol_scheme = 2131689603;
		public static final int push_name = 2131689720;

	}

	public static final class xml {
		private xml() {}

		public static final int filepaths = 2131886083;
		public static final int network_security_config = 2131886087;
		public static final int provider_paths = 2131886088;

	}

}
