// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material { QUARTZ_BLOCK, STAINED_CLAY, BARRIER }
