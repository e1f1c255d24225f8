package com.privalio.tatpardelhipolice.activities;

/**
 * Tenant verification: the district, police station and station house officer screen of
 * DomesticHelpTenentVarificationActivity, which the home starts without "isFromDomestic".
 */
public class TenentVarificationActivity extends DomesticHelpTenentVarificationActivity {
}
