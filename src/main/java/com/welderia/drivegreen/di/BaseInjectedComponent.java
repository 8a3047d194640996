package com.welderia.drivegreen.di;

/**
 * Base interface for all dagger components injecting fields.
 */
public interface BaseInjectedComponent {
}
