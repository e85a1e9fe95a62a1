/*
 * Passes a registrar's component list through unchanged, and as a callback only null-checks its
 * target; neither constructor keeps any state.
 */
package com.google.firebase.components;

import java.util.List;

import n5.p_2;

import u3.b_2;

public final class e_2 implements ComponentRegistrarProcessor, p_2.a_2 {
    public e_2(b_2.a_2 eventTime, int value) {}

    @Override
    public void invoke(Object target) {
        // Only checks that the listener is not null.
        ((b_2) target).getClass();
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    public e_2() {}
}
