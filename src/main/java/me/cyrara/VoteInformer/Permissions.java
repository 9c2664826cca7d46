/*
 * Holds the plugin's permission nodes as Permission objects; callers build a new Permissions each
 * time and pass one field to hasPermission, which checks by node name.
 */
package me.cyrara.VoteInformer;

import org.bukkit.permissions.Permission;

public class Permissions {
	
	public Permission vireload = new Permission("voteinformer.reload");
	
	public Permission vivote = new Permission("voteinformer.vote");
	
	public Permission vitop = new Permission("voteinformer.top");
	
	public Permission viall = new Permission("voteinformer.*");
	
	public Permission vistats = new Permission("voteinformer.stats");
	
	public Permission vistatso = new Permission("voteinformer.stats.others");
	
	public Permission vichat = new Permission("voteinformer.chat");

}
