package com.xingin.spi.service;

import androidx.annotation.Nullable;

import serviceloader.ServiceRegistry;

/** Looks an in-app service up in the app's service registry. */
public final class ServiceLoader<T> {
    private final Class<T> type;

    private ServiceLoader(Class<T> type) {
        this.type = type;
    }

    public static <T> ServiceLoader<T> with(Class<T> type) {
        return new ServiceLoader<>(type);
    }

    /** The registered implementation, or null when none is registered. */
    @Nullable
    public T getService() {
        return ServiceRegistry.instance.getService(type);
    }
}
