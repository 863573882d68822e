/*
 * Points at one cached item through a URI string, the only non-transient field besides the byte
 * length, so JSON holds just those two. The file, URI and id are derived from that string on
 * demand and kept for reuse.
 */
package com.valsafen.android.internal.util;

import android.net.Uri;

import com.google.gson.Gson;
import com.valsafen.android.internal.util.gson.GsonUtil;

import java.io.File;
import java.util.UUID;

public class CacheReference {

    /**
     * -1 means no length has been set yet.
     */
    private int byteLength = -1;

    // Used in toJson(), needs to be a JSON serializable value
    private final String reference;

    /**
     * Transient fields are skipped by Gson, so after fromJson they start null and the getters
     * rebuild them from reference.
     */
    private transient Uri cachedUri;
    private transient File cachedFile;
    private transient String cachedId;

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static CacheReference createReference(final File parentDirectory) {
        return new CacheReference(new File(parentDirectory, generateUuid()));
    }

    public static String extractIdFromUri(final Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * A plain Gson instance fills only the serialized fields; the derived ones stay empty until
     * first requested.
     */
    public static CacheReference fromJson(final String json) {
        return new Gson().fromJson(json, CacheReference.class);
    }

    public static CacheReference fromUri(final Uri uri) {
        return new CacheReference(uri);
    }

    private CacheReference(final File reference) {
        this.cachedFile = reference;
        this.cachedUri = Uri.fromFile(reference);
        this.reference = cachedUri.toString();
    }

    private CacheReference(final Uri reference) {
        this.cachedUri = reference;
        this.reference = reference.toString();
    }

    public int getByteLength() {
        return byteLength;
    }

    /**
     * The URI's path is used as a filesystem path, which holds for file URIs as created by
     * createReference.
     */
    public File getFile() {
        if (cachedFile == null) {
            cachedFile = new File(getUri().getPath());
        }

        return cachedFile;
    }

    public String getId() {
        if (cachedId == null) {
            cachedId = extractIdFromUri(getUri());
        }

        return cachedId;
    }

    public String getReference() {
        return reference;
    }

    public Uri getUri() {
        if (cachedUri == null) {
            cachedUri = Uri.parse(reference);
        }

        return cachedUri;
    }

    public void setByteLength(int length) {
        this.byteLength = length;
    }

    public String toJson() {
        return GsonUtil.toJson(this);
    }
}
