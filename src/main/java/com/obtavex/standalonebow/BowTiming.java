/*
 * Tracks one bow's timing as a three-phase state machine driven by timestamps the caller supplies.
 * press and reload only start from IDLE; release ends charging and tick ends reloading, and both
 * return to IDLE. Charge is read from the time elapsed since the phase began, and a cooldown
 * timestamp gates which shots are accepted.
 */
package com.obtavex.standalonebow;

public final class BowTiming {
    public enum Phase{IDLE,CHARGING,RELOADING}
    private Phase phase=Phase.IDLE; private long started,nextShot; private int reloadInterval=BowStats.RELOAD_INTERVAL;
    public Phase phase(){return phase;}
    public boolean ready(long now){return now>=nextShot;}
    public boolean press(long now){if(phase!=Phase.IDLE)return false;phase=Phase.CHARGING;started=now;return true;}
    public boolean reload(long now){return reload(now,BowStats.RELOAD_INTERVAL);}
    public boolean reload(long now,int interval){if(phase!=Phase.IDLE)return false;phase=Phase.RELOADING;started=now;reloadInterval=Math.max(1,interval);return true;}
    public float charge(long now){return phase==Phase.CHARGING?BowStats.progress((int)Math.min(BowStats.MAX_CHARGE,Math.max(0L,now-started))):0F;}
    /**
     * The phase resets to IDLE even when a release is rejected; only an accepted shot pushes
     * nextShot forward.
     */
    public float release(long now){if(phase!=Phase.CHARGING)return 0F;float charge=charge(now);boolean accepted=now-started>=BowStats.MIN_RELEASE_CHARGE&&ready(now);phase=Phase.IDLE;if(!accepted)return 0F;nextShot=now+BowStats.SHOT_INTERVAL;return charge;}
    public boolean tick(long now){if(phase==Phase.RELOADING&&now-started>reloadInterval){phase=Phase.IDLE;return true;}return false;}
    public void cancel(){phase=Phase.IDLE;}
}
