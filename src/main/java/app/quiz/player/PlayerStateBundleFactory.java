/*
 * Rebuilds an l5.m_2.d_2 in c from a Bundle that holds two indices and an int array, and checks
 * both indices first. The static helpers stand apart from it. The constructor keeps none of its
 * arguments, so instances hold no state.
 */
package app.quiz.player;

import android.os.Bundle;

import com.google.android.exoplayer2.n_2;

import ir.almelix.mpapp.activities.QuizResultsActivity;

import java.util.ArrayList;

import n5.p_2;

public final class PlayerStateBundleFactory implements com.google.android.exoplayer2.f_2.a_2, p_2.a_2 {

    public PlayerStateBundleFactory(u3.b_2.a_2 eventTime, n_2 item, w3.g_2 details) {}

    /**
     * Concatenates prefix and id, so prefix "q" with id 42 gives "q42".
     */
    public static String buildKey(String prefix, long id) {
        StringBuilder key = new StringBuilder(prefix);
        key.append(id);

        return key.toString();
    }

    public static void addResultIndex(QuizResultsActivity game, int index, ArrayList<Integer> ar) {
        int currentAnswer = b0.a_2.b_2.a(game, index);
        ar.add(currentAnswer);
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        // A missing key yields -1, so the check below rejects absent indices as well as stored
        // negative ones.
        int firstIndex = bundle.getInt(l5.m_2.d_2.d, -1);
        int[] values = bundle.getIntArray(l5.m_2.d_2.e);
        int secondIndex = bundle.getInt(l5.m_2.d_2.f, -1);
        n5.a_2.a(firstIndex >= 0 && secondIndex >= 0);
        // Fails when the array is missing from the bundle.
        values.getClass();
        return new l5.m_2.d_2(values, firstIndex, secondIndex);
    }

    @Override
    public void invoke(Object target) {
        // Only checks that the listener is not null.
        ((u3.b_2) target).getClass();
    }
}
