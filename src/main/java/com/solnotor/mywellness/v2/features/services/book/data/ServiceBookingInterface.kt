/*
 * A marker interface that adds nothing to BaseInterface, giving service booking its own type.
 */
package com.solnotor.mywellness.v2.features.services.book.data

import app.factory.BaseInterface

interface ServiceBookingInterface : BaseInterface
