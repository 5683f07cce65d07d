/*
 * An empty request type with no fields to fill.
 */
package com.yy.autokey.repository.net.model;

public class UpdateAllInfo_nfcRc_Request {
}
