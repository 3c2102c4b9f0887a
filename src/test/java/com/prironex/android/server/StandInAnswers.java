package com.prironex.android.server;

import java.util.function.Function;
import java.util.function.Supplier;

/** Lets tests outside this package have one path of the stand-in give the answer they make. */
public final class StandInAnswers {
    private StandInAnswers() {}

    public static void answer(StandInServer server, String path, Supplier<Object> answer) {
        server.on(path, r -> answer.get());
    }

    /** As answer, given the page token the request asks for (its listRequest.pageToken). */
    public static void answerPage(StandInServer server, String path, Function<String, Object> answer) {
        server.on(path, r -> answer.apply(r.str("listRequest.pageToken")));
    }
}
