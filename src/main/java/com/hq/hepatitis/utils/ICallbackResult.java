package com.hq.hepatitis.utils;

/**
 * Told of a DownloadService download: the percentage done (0-100), or -1 when it failed.
 */
public interface ICallbackResult {
    void OnBackResult(Object s);
}
