/*
 * Spring Data JPA repository that gives groups only the inherited CRUD and paging methods.
 */
package com.valdetra.userManagement.repository;

import com.valdetra.userManagement.entity.GroupEntity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupRepository extends JpaRepository<GroupEntity, Long> {

}
