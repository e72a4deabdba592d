package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): a loaded ad template with its ads' facts. */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
