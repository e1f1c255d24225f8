package com.privalio.tatpardelhipolice.zipnet;

/**
 * Gson model for the unidentified-dead-body search reply, rooted at "response". A dead-body record
 * carries the same fields as an unidentified-person record, so this is that model, and
 * ListOfUnidentifiedDeadBodyModel.DataResult is its DataResult.
 */
public class ListOfUnidentifiedDeadBodyModel extends ListUnidentifiedPersonsFoundModel {
}
