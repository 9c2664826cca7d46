package me.cyrara.VoteInformer;

import org.bukkit.ChatColor;

/**
 * Colour helpers: each puts one chat colour code in front of the text. Text after a nested call
 * keeps the inner colour until the next code.
 */
public class chatMessages {
	
	/**
	 * The message is passed as a format argument, so % signs inside it are printed as they are.
	 */
	private static final String gold = ChatColor.GOLD + "%s";
	private static final String yellow = ChatColor.YELLOW + "%s";
	private static final String blue = ChatColor.BLUE + "%s";
	private static final String darkAqua = ChatColor.DARK_AQUA + "%s";
	private static final String darkBlue = ChatColor.DARK_BLUE + "%s";
	private static final String darkPurple = ChatColor.DARK_PURPLE + "%s";
	private static final String red = ChatColor.RED + "%s";
	private static final String darkRed = ChatColor.DARK_RED + "%s";
	private static final String darkGreen = ChatColor.DARK_GREEN + "%s";
	private static final String darkGray = ChatColor.DARK_GRAY + "%s";
	private static final String white = ChatColor.WHITE + "%s";
	private static final String aqua = ChatColor.AQUA + "%s";
	private static final String lightPurple = ChatColor.LIGHT_PURPLE + "%s";
	private static final String green = ChatColor.GREEN + "%s";
	private static final String gray = ChatColor.GRAY + "%s";
	private static final String black = ChatColor.BLACK + "%s";

	
	
	
	//General Usage
		public static String Aqua(String msg) {
			
			String aqua_msg = String.format(aqua, msg);
			
			return aqua_msg;
		}

		public static String Black(String msg) {
			
			String black_msg = String.format(black, msg);
			
			return black_msg;
			
		}
		
		public static String Blue(String msg) {
			
			String blue_msg = String.format(blue, msg);
			
			return blue_msg;

		}

		public static String DarkAqua(String msg) {
			
			String darkAqua_msg = String.format(darkAqua, msg);
			
			return darkAqua_msg;

		}

		public static String DarkBlue(String msg) {
			
			String darkBlue_msg = String.format(darkBlue, msg);
			
			return darkBlue_msg;

		}

		public static String DarkGray(String msg) {
			
			String darkGray_msg = String.format(darkGray, msg);
			
			return darkGray_msg;

		}

		public static String DarkGreen(String msg) {
			
			String darkGreen_msg = String.format(darkGreen, msg);
			
			return darkGreen_msg;

		}
		
		public static String DarkPurple(String msg) {
			
			String darkPurple_msg = String.format(darkPurple, msg);
			
			return darkPurple_msg;

		}
		
		public static String DarkRed(String msg) {
			
			String darkRed_msg = String.format(darkRed, msg);
			
			return darkRed_msg;

		}
		
		public static String Gold(String msg) {
			
			String gold_msg = String.format(gold, msg);
			
			return gold_msg;

		}
		
		public static String Gray(String msg) {
			
			String gray_msg = String.format(gray, msg);
			
			return gray_msg;

		}
		
		public static String Green(String msg) {
			
			String green_msg = String.format(green, msg);
			
			return green_msg;

		}
		
		public static String LightPurple(String msg){
			
			String lightpurple_msg = String.format(lightPurple, msg);
			
			return lightpurple_msg;
			
		}

		public static String Red(String msg) {
			
			String red_msg = String.format(red, msg);
			
			return red_msg;

		}
		
		/**
		 * Takes Object so values such as a null count can be passed. String.format prints null as
		 * "null".
		 */
		public static String Yellow(Object object) {
			
			String yellow_msg = String.format(yellow, object);
			
			return yellow_msg;

		}
		
		public static String White(String msg){
			
			String white_msg = String.format(white, msg);
			
			return white_msg;
			
		}

}
