/*
 * Strikes damaging lightning at one living entity when the scheduled task runs.
 */
package org.FenriTec.FullMoon.event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class LightningStrikeTask extends BukkitRunnable {

    LivingEntity entity;

    public LightningStrikeTask(LivingEntity entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        // The location is read at run time, not at construction, so the strike follows the
        // entity's movement.
        entity.getWorld().strikeLightning(entity.getLocation());
    }
}
