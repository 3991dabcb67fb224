/*
 * Links one user id to one group id; only the row id is boxed and may be null.
 */
package com.valdetra.userManagement.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class UserGroup {
    private Long id;
    private long groupId;
    private long userId;

}
