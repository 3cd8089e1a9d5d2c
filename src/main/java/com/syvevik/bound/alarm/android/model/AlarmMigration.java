/*
 * Upgrades stored alarm data one schema version at a time: the loop raises oldVersion by one per
 * pass and runs only the branch equal to the current value. Going from version 1 to 4, for
 * example, runs the branches for 1, 2 and 3 in that order, so each step can rely on the steps
 * before it.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.P;
import io.realm.Y;
import io.realm.l;
import io.realm.o;

public class AlarmMigration implements P {

    @Override
    public void a(l realm, long oldVersion, long newVersion) {
        Y schema = realm.m();
        for(; oldVersion < newVersion; oldVersion++) {
            if (oldVersion == 0) {
                schema.b("RunningAlarm")
                    .a("state", int.class)
                    .a((obj) -> obj.a("state", 1))
                    .a("isPreVerification", boolean.class)
                    .a((obj) -> obj.a("isPreVerification", false));
                schema.b("Alarm")
                    .a("costEnabled", boolean.class)
                    .a((obj) -> obj.a("costEnabled", true));
            }

            // This step reads costInDollars on each object to fill draftCostInDollars, in the same
            // chain that names costEnabled, the field the version 0 step added.
            if (oldVersion == 1) {
                schema.b("Alarm")
                    .f("costEnabled")
                    .a("draftCostInDollars", int.class)
                    .a((obj) -> obj.a("draftCostInDollars", obj.e("costInDollars")));
            }

            if (oldVersion == 2) {
                schema.b("Alarm")
                    .a("updatedAt", long.class);
            }

            if (oldVersion == 3) {
                schema.a("AlarmRequest")
                    .a("id", int.class, o.PRIMARY_KEY)
                    .a("alarmId", int.class)
                    .a("apiCall", int.class)
                    .a("requestJson", String.class);
            }

            if (oldVersion == 4) {
                // The name AlarmRequest used here is the one the version 3 step sets up, so this
                // step expects version 3 to have run first.
                schema.c("ApiRequest", "AlarmRequest");
            }
        }
    }
}
