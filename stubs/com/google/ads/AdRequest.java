package com.google.ads;

/**
 * Stand-in for the ad service's request: the ad service is not rebuilt here. An AdRequest only
 * asks an AdView for a banner.
 */
public class AdRequest {
}
