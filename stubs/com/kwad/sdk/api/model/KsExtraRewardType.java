package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Kuaishou ad SDK (not served by any registry; ad services are not rebuilt): marks an int that names an extra-reward type. */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
