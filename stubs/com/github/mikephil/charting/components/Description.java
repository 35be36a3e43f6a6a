package com.github.mikephil.charting.components;

/** Replacement for the chart library's description: only its on/off switch (no text is drawn). */
public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
