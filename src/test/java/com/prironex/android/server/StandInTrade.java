package com.prironex.android.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lets tests outside this package read the states of the pay orders a user's app created on the stand-in. */
public final class StandInTrade {
    private StandInTrade() {}

    public static List<String> orderStates(StandInServer server, String phone) {
        List<String> states = new ArrayList<>();
        for (Map<String, Object> order : server.store.userByPhone(phone, false).list("orders")) {
            states.add(order.get("goodsId") + ":" + order.get("status"));
        }
        return states;
    }
}
