package com.fenrofen.base.util.db;

/**
 * The phone's store of customer-service chat records; only ICustomerServiceContract names it.
 */
public class CustomerDbHelper {
}
