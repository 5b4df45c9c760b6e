package org.bukkit.event;

// Stand-in of the Bukkit API (stubs/), for running FullMoon here; not for a real server.

public abstract class Event {
}
