package host;

// Server side of the stand-in (stubs/): plays the Minecraft server that runs FullMoon here; not for a real server.

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/** A player with the permissions it was given; the messages and sounds that reach it are printed and kept. */
public class HostPlayer extends HostLiving implements Player {

	public final String name;
	public final Set<String> permissions;
	public GameMode gameMode = GameMode.SURVIVAL;
	public final List<String> messages = new ArrayList<>();
	public final List<String> sounds = Collections.synchronizedList(new ArrayList<>());

	HostPlayer(String name, Location location, String... permissions) {
		this.name = name;
		this.permissions = Set.of(permissions);
		this.type = EntityType.PLAYER;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + " sees] " + message);
	}

	/**
	 * Only the names given count; Bukkit also grants by op status and permission defaults.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound + " " + volume + " " + pitch);
		System.out.println("[" + name + " hears] " + sound + " " + volume + " " + pitch);
	}

	@Override
	public String toString() {
		return name;
	}
}
