// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
