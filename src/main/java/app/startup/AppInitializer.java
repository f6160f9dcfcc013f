/*
 * Creates startup components listed in manifest metadata, building each component's dependencies
 * first and caching every result by class. getInstance hands out one shared instance.
 * discoverComponents collects the classes whose metadata value matches the startup string and
 * passes each one to initialize. initialize walks dependencies depth first, tracks the chain under
 * construction to detect cycles, and wraps any failure in StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.misanex.hdgallery.gallery2020.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

	public static volatile AppInitializer instance;
	public static final Object lock = new Object();
	public final Context appContext;
	public final Set<Class<? extends Initializer<?>>> discovered;
	public final Map<Class<?>, Object> components;

	@SuppressWarnings("unchecked")
	public final <T> T initialize(@NonNull Class<? extends Initializer<?>> component,
			@NonNull Set<Class<?>> initializing) {
		boolean traceEnabled = androidx.tracing.Trace.isEnabled();
		try {
			if (traceEnabled) {
				Trace.beginSection(component.getSimpleName());
			}
			// Example: if A depends on B and B depends on A, the inner call for A finds A in the
			// set and throws; B's catch and then A's catch each wrap that in a StartupException.
			if (initializing.contains(component)) {
				String message = String.format(
						"Cannot initialize %s. Cycle detected.", component.getName());
				throw new IllegalStateException(message);
			}
			Object result;
			// The cache means each component is created once, even when several others depend on
			// it.
			if (!components.containsKey(component)) {
				initializing.add(component);
				try {
					Object instance;
					Initializer<?> initializer =
							component.getDeclaredConstructor().newInstance();
					List<Class<? extends Initializer<?>>> dependencies =
							initializer.dependencies();

					if (!dependencies.isEmpty()) {
						for (Class<? extends Initializer<?>> clazz: dependencies) {
							if (!components.containsKey(clazz)) {
								initialize(clazz, initializing);
							}
						}
					}
					instance = initializer.create(appContext);
					// The component leaves the in-progress set only after create succeeds.
					initializing.remove(component);
					components.put(component, instance);
					result = (T) instance;
				} catch (Throwable throwable) {
					throw new StartupException(throwable);
				}
			} else {
				result = (T) components.get(component);
			}
			return (T) result;
		} finally {
			Trace.endSection();
		}
	}

	public AppInitializer(@NonNull Context context) {
		appContext = context.getApplicationContext();
		discovered = new HashSet<>();
		components = new HashMap<>();

	}

	@NonNull
	public static AppInitializer getInstance(@NonNull Context context) {
		// Double-checked locking; the volatile field makes the instance built under the lock
		// visible to threads that skip the lock.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	public void discoverComponents(@Nullable Bundle metadata) {
		String startup = appContext.getString(R.string.androidx_startup);
		//noinspection ConstantConditions
		if (metadata != null) {
			try {
				final Set<Class<?>> initializing = new HashSet<>();
				for (String key : metadata.keySet()) {
					// Only entries whose value equals the startup string are considered, and their
					// keys are taken as class names.
					if (startup.equals(metadata.getString(key, null))) {
						Class<?> clazz = Class.forName(key);
						// Classes that do not implement Initializer are skipped silently;
						// a class that cannot be found throws StartupException.
						if (Initializer.class.isAssignableFrom(clazz)) {
							discovered.add((Class<? extends Initializer<?>>) clazz);
						}
					}
				}
				// One in-progress set is shared across all top-level calls, and components already
				// built as dependencies are taken from the cache.
				for (Class<? extends Initializer<?>> component : discovered) {
					initialize(component, initializing);
				}
			} catch (ClassNotFoundException exception) {
				throw new StartupException(exception);
			}
		}
	}
}
