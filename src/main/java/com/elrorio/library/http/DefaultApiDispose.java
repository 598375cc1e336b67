package com.elrorio.library.http;

import java.util.Map;

/**
 * What every request of an API carries: headers, and params sent as the one field _tokendata.
 */
public interface DefaultApiDispose {
    Map<String, String> getDefaultHeaders();

    Map<String, String> getDefaultParams();
}
