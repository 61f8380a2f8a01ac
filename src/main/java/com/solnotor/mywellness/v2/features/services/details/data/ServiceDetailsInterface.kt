/*
 * A marker interface that adds nothing to BaseInterface, giving service details its own type.
 */
package com.solnotor.mywellness.v2.features.services.details.data

import app.factory.BaseInterface

interface ServiceDetailsInterface : BaseInterface
