/*
 * Hands Glide's option and component setup to a single LiteMusicGlideModule and reports that
 * module's manifest-parsing choice. It excludes no modules and builds every RequestManager as a
 * GlideRequestManager, so requests come back with that type.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import offline.music.free.music.downloader.iplay.songs.application.GlideRequestManager;
import offline.music.free.music.downloader.iplay.songs.application.LiteMusicGlideModule;

/**
 * Joins the app's Glide module: Glide looks this class up by name when it starts. Glide's
 * annotation processor would generate it; this build has none, so it is written out here. It
 * applies LiteMusicGlideModule and makes Glide hand out GlideRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One module instance serves all three delegating calls, so any state it keeps is shared
     * between them.
     */
    private final LiteMusicGlideModule appGlideModule = new LiteMusicGlideModule();

    /**
     * A no-argument constructor, so the class can be created reflectively with no arguments to
     * supply.
     */
    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory, and build passes Glide's lifecycle, tree node and
        // context unchanged to GlideRequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
