package com.garlalor.BricksBlitz;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020000;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class raw {
		public static final int ball_explosion = 0x7f040000;
		public static final int ball_lost = 0x7f040001;
		public static final int block_destr_01 = 0x7f040002;
		public static final int block_indestructable = 0x7f040003;
		public static final int block_shield = 0x7f040004;
		public static final int bomb_destroy = 0x7f040005;
		public static final int boundary_hit = 0x7f040006;
		public static final int endofstory = 0x7f040007;
		public static final int gameplay_music = 0x7f040008;
		public static final int laser_shot = 0x7f040009;
		public static final int level_failed = 0x7f04000a;
		public static final int level_success = 0x7f04000b;
		public static final int mainmenu_music = 0x7f04000c;
		public static final int menu_back = 0x7f04000d;
		public static final int menu_select = 0x7f04000e;
		public static final int paddle_explosion = 0x7f04000f;
		public static final int paddle_hit = 0x7f040010;
		public static final int paddle_init = 0x7f040011;
		public static final int powerdown_activated = 0x7f040012;
		public static final int powerdown_deactivated = 0x7f040013;
		public static final int powerup_activated = 0x7f040014;
		public static final int powerup_deactivated = 0x7f040015;
		public static final int rubber_hit = 0x7f040016;
		public static final int shrink = 0x7f040017;
		public static final int teleport = 0x7f040018;
		public static final int win_star1 = 0x7f040019;
		public static final int win_star2 = 0x7f04001a;
		public static final int win_star3 = 0x7f04001b;
	}

	public static final class string {
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
	}
}
