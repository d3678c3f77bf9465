/*
 * Reads and marks first-join status in the shared UUID store. setFirstJoin writes and saves only
 * for an unmarked UUID, so the file is not rewritten on every call.
 */
package me.briverel.antibot.util;

import java.io.IOException;

import me.briverel.antibot.Main;

public class Methods {

    public static boolean firstJoin(String uuid){
        if(Main.cfg.getString(uuid) != null){
            return false;
        }

        return true;
    }

    public static void setFirstJoin(String uuid){
        if(firstJoin(uuid)){
            Main.cfg.set(uuid, true);
            try {
                Main.cfg.save(Main.file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
