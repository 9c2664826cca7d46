/*
 * Plugin entry point. Its fields build the listeners and the command executor around this
 * instance. onEnable writes the default config if it is absent, creates the userdata folder,
 * reloads config.yml, registers the three listeners and binds /vote and /vi to the same Commands
 * object. onDisable only logs.
 */
package me.cyrara.VoteInformer;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class VoteInformer extends JavaPlugin {
		
	public static VoteInformer vote;
		
		public final Logger log = Logger.getLogger("Minecraft");
		
		public final PlayerListener pl = new PlayerListener(this);
		
		public final VotifierListener vl = new VotifierListener(this);
		
		public final PlayerConfig pc = new PlayerConfig(this);
		
		public final Commands c = new Commands(this);
		
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Disabled");
		
	}

	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		
		log.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has Been Enabled!");
		
		// Writes the bundled default only when no config.yml exists, so edits to an existing file
		// are kept.
		if (!new File(getDataFolder(), "config.yml").exists()) { 
			
			this.saveDefaultConfig(); 
		
		}
		
		// Player vote files live here; Commands and both listeners build their paths from this
		// folder.
		File userdata = new File(getDataFolder(), "userdata");
		
		if (!userdata.exists()) {
			
			log.info(pdfFile.getName() + "Creating Directory...");
			
			userdata.mkdir();
		
		}
	        
	    reloadConfig();
	        
	    PluginManager pm = getServer().getPluginManager();
	        
	    pm.registerEvents(pl, this);
	    	        
	    pm.registerEvents(vl, this);
        
	    pm.registerEvents(pc, this);
        
	    getCommand("vote").setExecutor(c);
        
	    getCommand("vi").setExecutor(c);
		
	}
	

}
