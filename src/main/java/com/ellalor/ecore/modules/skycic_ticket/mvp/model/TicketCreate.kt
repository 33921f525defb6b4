/*
 * Holds the fields for creating a ticket and fills them through a fluent builder. Callers make a
 * Builder, whose fields start at defaults, and chain any setters in any order. They then call
 * build, which passes the current values by position into the private constructor of TicketCreate.
 * Any field left unset keeps an empty string, zero, or the Date taken when the Builder was
 * created.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import java.util.Date

/**
 * The constructor is private, so only Builder can create instances. The fields are private vals
 * with no getters here, so a built object cannot be changed afterwards.
 */
class TicketCreate private constructor(
    private val Subject: String,
    private val OrgId: Long,
    private val DepId: Long,
    private val Assignee: Long,
    private val SiteId: Long,
    private val RefCode: String,
    private val Message: String,
    private val Tag: String,
    private val AttachString: String,
    private val TicketSource: String,
    private val OriginalId: Long,
    private val VisitId: Long,
    private val VisitorId: String,
    private val RecipientCode: String,
    private val RecipientName: String,
    private val RecipientEmail: String,
    private val RecipientPhone: String,
    private val RecipientAddress: String,
    private val ProductBrand: String,
    private val ProductModel: String,
    private val ProductSpec: String,
    private val ProductId: String,
    private val Priority: Int,
    private val TypeId: Long,
    private val Type2Id: Long,
    private val Deadline: Date,
    private val Follower: String
    ) {

    /**
     * The properties are public vars, so they can be assigned directly as well as through the
     * setters. The Builder stays mutable after build and can be reused to make more instances.
     */
    class Builder {
        /**
         * Every String defaults to "" and every number to 0, so build never fails on missing
         * input.
         */
        var Subject: String = ""
        var orgId: Long = 0L
        var depId: Long = 0L
        var Assignee: Long = 0L
        var siteId: Long = 0L
        var RefCode: String = ""
        var Message: String = ""
        var Tag: String = ""
        var AttachString: String = ""
        var TicketSource: String = ""
        var OriginalId: Long = 0L
        var visitId: Long = 0L
        var VisitorId: String = ""
        var RecipientCode: String = ""
        var RecipientName: String = ""
        var RecipientEmail: String = ""
        var RecipientPhone: String = ""
        var RecipientAddress: String = ""
        var ProductBrand: String = ""
        var ProductModel: String = ""
        var ProductSpec: String = ""
        var ProductId: String = ""
        var Priority: Int = 0
        var typeId: Long = 0L
        var Type2Id: Long = 0L
        /**
         * Date() runs when the Builder is constructed, not when build is called. A Builder made at
         * 10:00 and built at 11:00 still carries 10:00 unless setDeadline is used.
         */
        var Deadline: Date = Date()
        var Follower: String = ""

        /**
         * Each setter stores its argument unchecked and returns this same Builder, allowing chains
         * such as Builder().setSubject("x").setOrgId(1).build().
         */
        fun setSubject(subject: String) : Builder {
            this.Subject = subject
            return this
        }
        fun setOrgId(orgID: Long) : Builder {
            this.orgId = orgID
            return this
        }
        fun setDepId(depID: Long) : Builder {
            this.depId = depID
            return this
        }
        fun setAssignee(assignee: Long) : Builder {
            this.Assignee = assignee
            return this
        }
        fun setSiteId(siteId: Long) : Builder {
            this.siteId = siteId
            return this
        }
        fun setRefCode(refCode: String) : Builder {
            this.RefCode = refCode
            return this
        }
        fun setMessage(message: String) : Builder {
            this.Message = message
            return this
        }
        fun setTag(tag: String) : Builder {
            this.Tag = tag
            return this
        }
        fun setAttachString(attach: String) : Builder {
            this.AttachString = attach
            return this
        }
        fun setTicketSource(ticketSource: String) : Builder {
            this.TicketSource = ticketSource
            return this
        }
        /**
         * Despite the name, this setter writes the OriginalId field.
         */
        fun setTicketOriginalId(id: Long) : Builder {
            this.OriginalId = id
            return this
        }
        fun setVisitId(id: Long) : Builder {
            this.visitId = id
            return this
        }
        fun setVisitorId(id: String) : Builder {
            this.VisitorId = id
            return this
        }
        fun setRecipientCode(code: String) : Builder {
            this.RecipientCode = code
            return this
        }
        fun setRecipientName(name: String) : Builder {
            this.RecipientName = name
            return this
        }
        fun setRecipientEmail(mail: String) : Builder {
            this.RecipientEmail = mail
            return this
        }
        fun setRecipientPhone(phone: String) : Builder {
            this.RecipientPhone = phone
            return this
        }
        fun setRecipientAddress(address: String) : Builder {
            this.RecipientAddress = address
            return this
        }
        fun setProductBrand(brand: String) : Builder {
            this.ProductBrand = brand
            return this
        }

        fun setProductModel(model: String) : Builder {
            this.ProductModel = model
            return this
        }

        fun setProductSpec(spec: String) : Builder {
            this.ProductSpec = spec
            return this
        }

        fun setProductId(id: String) : Builder {
            this.ProductId = id
            return this
        }

        /**
         * No range is enforced, so any Int, negative included, reaches the built object.
         */
        fun setPriority(priority: Int) : Builder {
            this.Priority = priority
            return this
        }

        fun setTypeId(type: Long) : Builder {
            this.typeId = type
            return this
        }

        fun setType2Id(type: Long) : Builder {
            this.Type2Id = type
            return this
        }

        /**
         * Only the reference is stored, so the same Date object ends up in the built TicketCreate.
         */
        fun setDeadline(date: Date) : Builder {
            this.Deadline = date
            return this
        }

        fun setFollower(follower: String) : Builder {
            this.Follower = follower
            return this
        }

        /**
         * Arguments are passed by position and must follow the constructor's order exactly.
         * Neighbours of the same type, such as orgId, depId, Assignee and siteId, would compile
         * even if swapped, while carrying the wrong values. Each call returns a new instance built
         * from the Builder's values at that moment.
         */
        fun build() : TicketCreate {
            return TicketCreate(Subject, orgId, depId, Assignee, siteId, RefCode, Message, Tag, AttachString,
                TicketSource, OriginalId, visitId, VisitorId, RecipientCode, RecipientName, RecipientEmail, RecipientPhone,
                RecipientAddress, ProductBrand, ProductModel, ProductSpec, ProductId, Priority, typeId, Type2Id, Deadline,
                Follower)
        }
    }
}
