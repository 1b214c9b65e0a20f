// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: marks an event handler of a Listener.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * No priority or ignoreCancelled, unlike Bukkit's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
