/*
 * Static helpers that wrap text in a Minecraft chat color. Each constant is a ChatColor code
 * followed by "%s", and each method passes its argument to String.format, so the result is the
 * color code and then the text. The color lasts until the next code, which is how callers nest one
 * color inside another.
 */
package me.cyrara.VoteInformer;

import org.bukkit.ChatColor;

public class chatMessages {
	
	/**
	 * The message is substituted as an argument, not parsed as a format, so a % inside it prints
	 * as is.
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
			
			// A null msg is formatted as "null".
			return String.format(aqua, msg);
		}

		public static String Black(String msg) {
			
			return String.format(black, msg);
			
		}
		
		public static String Blue(String msg) {
			
			return String.format(blue, msg);

		}

		public static String DarkAqua(String msg) {
			
			return String.format(darkAqua, msg);

		}

		public static String DarkBlue(String msg) {
			
			return String.format(darkBlue, msg);

		}

		public static String DarkGray(String msg) {
			
			return String.format(darkGray, msg);

		}

		public static String DarkGreen(String msg) {
			
			return String.format(darkGreen, msg);

		}
		
		public static String DarkPurple(String msg) {
			
			return String.format(darkPurple, msg);

		}
		
		public static String DarkRed(String msg) {
			
			return String.format(darkRed, msg);

		}
		
		public static String Gold(String msg) {
			
			return String.format(gold, msg);

		}
		
		public static String Gray(String msg) {
			
			return String.format(gray, msg);

		}
		
		public static String Green(String msg) {
			
			return String.format(green, msg);

		}
		
		public static String LightPurple(String msg){
			
			return String.format(lightPurple, msg);
			
		}

		public static String Red(String msg) {
			
			return String.format(red, msg);

		}
		
		/**
		 * Takes Object so callers can pass numbers, such as the counts in /vi top, which %s
		 * renders with toString.
		 */
		public static String Yellow(Object object) {
			
			return String.format(yellow, object);

		}
		
		public static String White(String msg){
			
			return String.format(white, msg);
			
		}

}
