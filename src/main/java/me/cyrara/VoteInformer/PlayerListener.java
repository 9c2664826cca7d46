/*
 * Shows players the vote-site list at two moments: on join, when JoinMessageOption is enabled,
 * after a configurable greeting; and when a permitted player sends a chat message containing
 * "vote". Both handlers load the player's userdata file and apply the same site matching and
 * one-day wait as the /vote command. Each compares the current time in seconds with a recorded
 * service's LastVoted plus 86400. The plugin's onEnable registers this listener.
 */
package me.cyrara.VoteInformer;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {
	
	public VoteInformer vi;
	
	public chatMessages cm;
	
	public PlayerListener (VoteInformer instance){
		
		vi = instance;
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent join){
		
		Player player = join.getPlayer();
		
		// Named by the lowercased player name, as VotifierListener writes it; a player with no
		// file gets an empty configuration, so every site is listed.
		File userfile = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + player.getName().toLowerCase()+".yml");

		FileConfiguration userconfig = YamlConfiguration.loadConfiguration(userfile);
		
		long uT = System.currentTimeMillis() / 1000L;
		
		// Compared as text, so a missing option disables the message rather than throwing;
		// getString renders a YAML boolean true as "true" as well.
		if("true".equals(vi.getConfig().getString("JoinMessageOption"))){
		
			String joinMessage = vi.getConfig().getString("JoinMessage");
			
			String serverName = vi.getConfig().getString("ServerName");
			
			// Placeholders are filled before & codes are translated, so an & in the player or
			// server name also becomes a color code.
			joinMessage = joinMessage.replace("%p", player.getName());
			
			joinMessage = joinMessage.replace("%sn", serverName);
			
	        joinMessage = ChatColor.translateAlternateColorCodes('&', joinMessage);
			
			player.sendMessage(joinMessage);
	        
	        player.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
			
			player.sendMessage(chatMessages.Yellow("                              Vote Informer"));
			
			player.sendMessage(chatMessages.Aqua("     Click the links below:"));
			
			List<String> vconfig = vi.getConfig().getStringList("VoteSites");
			
			Set<String> pconfig = userconfig.getKeys(false);
			
			Boolean display = true;
			
			for (String vlist : vconfig){
				
				display=true;
				
				// Same matching as /vote: a site whose text contains a recorded service key waits
				// one day, e.g. LastVoted 5000 hides the link until uT reaches 91400.
				for (String plist : pconfig) {
					
					if (vlist.contains(plist)){
						
						display = false;
						
						long timevoted = userconfig.getInt(plist+".LastVoted");
					
						if (uT >= timevoted + 86400){
							
							player.sendMessage(chatMessages.DarkAqua("     " + vlist));
						
						}else{
						
							if (uT <= (timevoted + 86400)){
							
								player.sendMessage(chatMessages.DarkAqua("     You cannot vote here yet."));
							
							}
						
						}
						
					}
					
					

				}
				
				if (display){
					
				player.sendMessage(chatMessages.DarkAqua("     " + vlist));
				
				}

			}
			
			player.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
			
			
		}else{
			
			
			//Join message disabled.
		}
	}
	
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent chat){
		
		Player player = chat.getPlayer();
		
		File userfile = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + player.getName().toLowerCase()+".yml");

		FileConfiguration userconfig = YamlConfiguration.loadConfiguration(userfile);
		
		long uT = System.currentTimeMillis() / 1000L;
		
		// Both the PlayerChat option and voteinformer.chat are required.
		if ("true".equals(vi.getConfig().getString("PlayerChat")) && player.hasPermission(new Permissions().vichat)){
		
			// Matches anywhere in the message and in any case, so "devoted" triggers it too.
			if (chat.getMessage().toLowerCase().contains("vote")) {
				
				player.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
				
				player.sendMessage(chatMessages.Yellow("                              Vote Informer"));
				
				player.sendMessage(chatMessages.Aqua("     Click the links below:"));
				
				List<String> vconfig = vi.getConfig().getStringList("VoteSites");
				
				Set<String> pconfig = userconfig.getKeys(false);
				
				Boolean display = true;
				
				for (String vlist : vconfig){
					
					display=true;
					
					for (String plist : pconfig) {
						
						if (vlist.contains(plist)){
							
							display = false;
							
							long timevoted = userconfig.getInt(plist+".LastVoted");
							
							if (uT >= timevoted + 86400){
								
								player.sendMessage(chatMessages.DarkAqua("     " + vlist));
							
							}else{
							
								if (uT <= (timevoted + 86400)){
								
									player.sendMessage(chatMessages.DarkAqua("     You cannot vote here yet."));
								
								}
							
							}
							
						}
						
						

					}
					
					if (display){
						
					player.sendMessage(chatMessages.DarkAqua("     " + vlist));
					
					}

				}
				
				player.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
				
	        
			}
		}		
	}
}
