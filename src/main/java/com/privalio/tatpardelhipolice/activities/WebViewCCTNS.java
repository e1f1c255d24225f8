package com.privalio.tatpardelhipolice.activities;

/**
 * The CCTNS citizen-service pages (complaint search, citizen login), which the home and social tabs
 * open by their addresses: shown like any other page, from the String extra "weburl".
 */
public class WebViewCCTNS extends WebViewBisagActivity {
}
