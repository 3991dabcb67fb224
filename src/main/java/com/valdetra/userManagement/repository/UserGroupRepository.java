package com.valdetra.userManagement.repository;

import com.valdetra.userManagement.entity.UserGroupEntity;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserGroupRepository extends JpaRepository<UserGroupEntity, Long> {

    List<UserGroupEntity> findAllByGroupEntityId(long groupId);

    /**
     * Paged overload. The Pageable supplies the page number, size and sort.
     */
    Page<UserGroupEntity> findAllByGroupEntityId(long groupId, Pageable pageable);

    List<UserGroupEntity> findAllByUserId(long userId);

    UserGroupEntity findFirstByGroupEntityIdAndUserId(long groupId, long userId);

    /**
     * Derived delete. It needs an active transaction to run, and returns how many rows it removed.
     */
    long removeAllByUserId(long userId);
}
