package com.fenrofen.sdk.callback;

/** The answer to a file download; only ICustomerServiceContract names it. */
public interface IDownloadCallback {
}
